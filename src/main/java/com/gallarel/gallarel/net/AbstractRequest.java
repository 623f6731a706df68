package com.gallarel.gallarel.net;

import java.io.Serializable;

/**
 * リクエストの抽象クラス
 */
public abstract class AbstractRequest implements Serializable {

}
