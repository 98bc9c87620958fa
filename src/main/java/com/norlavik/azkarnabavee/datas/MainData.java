/*
 * One home category row, built by DBManager.fetchHomeTitles from the titles and main tables and
 * shown by RecHomeAdapter. The adapter routes taps on mainId and passes the other fields on as
 * extras.
 */
package com.norlavik.azkarnabavee.datas;

public class MainData {
    int mainId;
    /**
     * Drawable resource name, resolved to an id when the row is bound.
     */
    String vector;
    String title;
    String miniDesc;
    /**
     * Set true only when the database column equals 1; any other value, null included, gives
     * false.
     */
    boolean hasAudioSharh;
    boolean hasQeraa;

    public int getMainId() {
        return mainId;
    }

    public String getTitle() {
        return title;
    }

    public void setMainId(int mainId) {
        this.mainId = mainId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMiniDesc() {
        return miniDesc;
    }

    public void setMiniDesc(String miniDesc) {
        this.miniDesc = miniDesc;
    }

    public boolean isHasAudioSharh() {
        return hasAudioSharh;
    }

    public void setHasAudioSharh(boolean hasAudioSharh) {
        this.hasAudioSharh = hasAudioSharh;
    }

    public boolean isHasQeraa() {
        return hasQeraa;
    }

    public void setHasQeraa(boolean hasQeraa) {
        this.hasQeraa = hasQeraa;
    }

    public String getVector() {
        return vector;
    }

    public void setVector(String vector) {
        this.vector = vector;
    }
}
