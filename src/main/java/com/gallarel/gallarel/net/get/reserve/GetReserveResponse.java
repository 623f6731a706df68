/*
 * Reservation list reply as Gson fills it: the reserves list beside the inherited error list;
 * reserves stays null when the JSON omits it or when the client returns an error response.
 */
package com.gallarel.gallarel.net.get.reserve;

import com.gallarel.gallarel.net.AbstractResponse;

import java.util.List;

/**
 * 予約一覧取得レスポンス
 *
 */
public class GetReserveResponse extends AbstractResponse {

    /**
     * 予約一覧
     */
    private List<GetReserveDto> reserves;

    /**
     * getter reserves
     * @return reserves
     */
    public List<GetReserveDto> getReserves() {
        return reserves;
    }

    /**
     * setter reserves
     * @param reserves
     */
    public void setReserves(List<GetReserveDto> reserves) {
        this.reserves = reserves;
    }

}
