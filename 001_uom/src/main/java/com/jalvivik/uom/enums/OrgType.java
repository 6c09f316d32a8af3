/*
 * Names the two node type codes that Org.type holds, 10 for an org unit and 20 for a group, and
 * checks whether an Integer is one of them.
 */
package com.jalvivik.uom.enums;

public enum OrgType {

    ORG(10, "机构"),
    GROUP(20, "群组"),
    ;

    private Integer type;
    private String des;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public static boolean checkType(Integer type){
        if (null == type){
            return false;
        }
        OrgType[] types = OrgType.values();
        for (OrgType val : types) {
            // Uses equals rather than ==, so any boxed Integer instance matches by value; for
            // example, checkType(30) is false, which is why /org/list refuses type 30.
            if (val.type.equals(type)){
                return true;
            }
        }
        return false;
    }

    private OrgType(final Integer type, final String des) {
        this.type = type;
        this.des = des;
    }
}
