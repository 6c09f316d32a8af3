/*
 * Maps organization lifecycle states to the string codes "10", "20" and "30", each with a Chinese
 * label, and checkState tells whether a given code matches one of these constants.
 */
package com.jalvivik.uom.enums;

import com.jalvivik.mscore.util.StringUtil;

public enum OrgState {

    DRAFT("10", "草稿"),
    ENABLE("20", "启用"),
    DISABLE("30", "停用"),
    ;

    private String state;
    private String des;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public static boolean checkState(String state){
        // Blank input is rejected up front; for example a code of "  " returns false without
        // scanning the constants.
        if (StringUtil.isBlank(state)){
            return false;
        }
        OrgState[] status = OrgState.values();
        for (OrgState val : status) {
            if (val.state.equals(state)){
                return true;
            }
        }
        return false;
    }

    private OrgState(final String state, final String des) {
        this.state = state;
        this.des = des;
    }
}
