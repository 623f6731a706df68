/*
 * Cancel reply type that adds nothing to the inherited AbstractResponse fields.
 */
package com.gallarel.gallarel.net.get.cancelreserve;

import com.gallarel.gallarel.net.AbstractResponse;

public class CancelReserveResponse extends AbstractResponse {

}
