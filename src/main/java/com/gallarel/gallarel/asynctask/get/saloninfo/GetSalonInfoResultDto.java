/*
 * Wraps the outcome of GetSalonInfoAsyncTask: the salon details on success, or null together with
 * the inherited error flag that the task sets on failure.
 */
package com.gallarel.gallarel.asynctask.get.saloninfo;

import com.gallarel.gallarel.framework.asynctask.dto.AbstractAsyncTaskResultDto;

/**
 * GetSalonInfoAsyncTask実行結果DTO
 *
 */
public class GetSalonInfoResultDto extends AbstractAsyncTaskResultDto {

    private GetSalonInfoDto salon;

    /**
     * Takes the DTO as given. A null DTO is how the task reports that no salon is available.
     */
    public GetSalonInfoResultDto(GetSalonInfoDto dto) {
        salon = dto;
    }

    public GetSalonInfoDto getSalon() {
        return salon;
    }

    public void setSalon(GetSalonInfoDto salon) {
        this.salon = salon;
    }
}
