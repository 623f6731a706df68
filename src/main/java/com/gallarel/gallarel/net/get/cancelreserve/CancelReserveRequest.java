package com.gallarel.gallarel.net.get.cancelreserve;

import com.gallarel.gallarel.net.AbstractRequest;

/**
 * 予約キャンセルリクエスト
 *
 */
public class CancelReserveRequest extends AbstractRequest {
}
