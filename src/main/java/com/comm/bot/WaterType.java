/*
 * Lists three choices in the "Water" group, each with a key, a group name, a display label and two
 * extra strings; fromKey returns the constant whose key matches, or null for any other value,
 * including null.
 */
package com.comm.bot;

/**
 * <pre>
 *     저장 할 수 있는 텍스트 데이터
 * </pre>
 **/
public enum WaterType {

    /**
     * All three constants share the group "Water" and leave both extras empty; each key matches
     * its constant's name.
     */
    WaterWorm("WaterWorm", "Water", "따뜻한", "", ""),
    WaterCool("WaterCool", "Water", "시원한", "", ""),
    WaterWater("WaterWater", "Water", "국물", "", ""),

    ;

    public static WaterType fromKey(String keyText) {
        for (WaterType value : WaterType.values()) {
            if (value.getKey().equals(keyText)) {
                return value;
            }
        }
        return null;
    }

    private String key;
    private String group;
    private String label;
    private String extraA;
    private String extraB;

    WaterType(String key, String group, String label, String extraA, String extraB) {
        this.key = key;
        this.group = group;
        this.label = label;
        this.extraA = extraA;
        this.extraB = extraB;
    }

    public String getKey() {
        return this.key;
    }

    public String getExtraA() {
        return extraA;
    }

    public String getGroup() {
        return group;
    }

    public String getExtraB() {
        return extraB;
    }


    public String getLabel() {
        return this.label;
    }

}
