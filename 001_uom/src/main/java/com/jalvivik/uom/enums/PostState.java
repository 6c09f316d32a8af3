/*
 * Maps post lifecycle states to the integer codes 10, 20 and 30 with Chinese labels, parallel to
 * the organization states but with Integer rather than String codes, and checkState tests a code
 * against the constants.
 */
package com.jalvivik.uom.enums;

public enum PostState {


    DRAFT(10, "草稿"),
    ENABLE(20, "启用"),
    DISABLE(30, "停用"),
    ;

    private Integer state;
    private String des;

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public static boolean checkState(Integer state){
        // A null code returns false at once instead of entering the comparison loop.
        if (null == state){
            return false;
        }
        PostState[] status = PostState.values();
        for (PostState val : status) {
            if (val.state == state){
                return true;
            }
        }
        return false;
    }

    private PostState(final Integer state, final String des) {
        this.state = state;
        this.des = des;
    }
}
