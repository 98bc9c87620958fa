/*
 * One text from the moqadame table, plus an expanded flag that starts false and is changed only
 * through setExpanded.
 */
package com.norlavik.azkarnabavee.datas;

public class MoqadameData {
    private String fullText;
    private boolean isExpanded;

    public MoqadameData(String fullText) {
        this.fullText = fullText;
        this.isExpanded = false;
    }

    public String getFullText() {
        return fullText;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
