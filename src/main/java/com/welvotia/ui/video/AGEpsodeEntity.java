/*
 * Holds one episode's selected flag, which VideoEpisodeAdapter reads to style that episode's cell.
 */
package com.welvotia.ui.video;

public class AGEpsodeEntity {
    public boolean selected;
    public boolean getSelected(){
        return selected;
    }
    public void setSelected(boolean selected){
        this.selected = selected;
    }
}
