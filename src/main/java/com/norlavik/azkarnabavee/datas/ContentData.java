/*
 * One text entry of a category, filled by DBManager's content queries with its text, repeat count,
 * description and takhreej; it extends MainData, so it also carries a title, and it is
 * Serializable, so it can travel whole in an Intent or Bundle.
 */
package com.norlavik.azkarnabavee.datas;

import java.io.Serializable;

public class ContentData extends MainData implements Serializable {
    int matnId;
    String matn;
    /**
     * Filled from the left-joined count column, so it reads 0 when that row is missing.
     */
    int tekrar;
    /**
     * Filled from the sharh column of the queries.
     */
    String desc;
    String takhreej;

    public int getMatnId() {
        return matnId;
    }

    public String getMatn() {
        return matn;
    }

    public void setMatnId(int matnId) {
        this.matnId = matnId;
    }

    public void setMatn(String matn) {
        this.matn = matn;
    }

    public int getTekrar() {
        return tekrar;
    }

    public void setTekrar(int tekrar) {
        this.tekrar = tekrar;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTakhreej() {
        return takhreej;
    }

    public void setTakhreej(String takhreej) {
        this.takhreej = takhreej;
    }
}
