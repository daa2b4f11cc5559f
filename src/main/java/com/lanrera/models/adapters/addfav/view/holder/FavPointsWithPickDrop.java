/*
 * Holds one favourite point for the pick/drop list: the wrapped PathPointDTO supplies the
 * displayed name, while two flags record whether the point is chosen as pick-up or drop.
 */
package com.lanrera.models.adapters.addfav.view.holder;

import com.velvovex.ytt.common.dto.PathPointDTO;

public class FavPointsWithPickDrop extends PathPointDTO {
    private boolean isPickSelected;
    private boolean isDropSelected;
    private Long pathPointId;
    private PathPointDTO pathPointDTO;

    public boolean isPickSelected() {
        return isPickSelected;
    }

    public void setIsPickSelected(boolean isPickSelected) {
        this.isPickSelected = isPickSelected;
    }

    public boolean isDropSelected() {
        return isDropSelected;
    }

    public void setIsDropSelected(boolean isDropSelected) {
        this.isDropSelected = isDropSelected;
    }

    /**
     * Overrides the inherited id accessors with a separate field, so the id read here stays null
     * until setPathPointId is called, independent of the wrapped DTO's own id.
     */
    @Override
    public Long getPathPointId() {
        return pathPointId;
    }

    @Override
    public void setPathPointId(Long pathPointId) {
        this.pathPointId = pathPointId;
    }

    public PathPointDTO getPathPointDTO() {
        return pathPointDTO;
    }

    public void setPathPointDTO(PathPointDTO pathPointDTO) {
        this.pathPointDTO = pathPointDTO;
    }

    @Override
    public String toString() {
        return "FavPointsWithPickDrop{" +
                "isPickSelected=" + isPickSelected +
                ", isDropSelected=" + isDropSelected +
                ", pathPointId=" + pathPointId +
                ", pathPointDTO=" + pathPointDTO +
                '}';
    }
}
