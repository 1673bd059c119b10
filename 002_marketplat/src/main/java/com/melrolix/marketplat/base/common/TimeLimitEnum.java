/*
 * Lists time-limit modes and three lottery data-type keys, each with a lowercase string code
 * returned by toString. getName maps a code back to its constant name, and getValue maps a
 * constant name to its code. Either returns "" for anything unmatched.
 */
package com.melrolix.marketplat.base.common;

public enum TimeLimitEnum {
    none {
        @Override
        public String toString() {
            return "none";
        }
    },
    daily {
        @Override
        public String toString() {
            return "daily";
        }
    },
    weekly {
        @Override
        public String toString() {
            return "weekly";
        }
    },
    monthly {
        @Override
        public String toString() {
            return "monthly";
        }
    },
    monthly_1 {
        @Override
        public String toString() {
            return "monthly_1";
        }
    },
    assign {
        @Override
        public String toString() {
            return "assign";
        }
    },
    /**
     * These codes differ from the constant names because the DATATYPE_ prefix is dropped and the
     * text is lowercase. So getName("lottery_area") returns "DATATYPE_LOTTERY_AREA".
     */
    DATATYPE_LOTTERY_AREA {
        @Override
        public String toString() {
            return "lottery_area";
        }
    },
    DATATYPE_LOTTERY_PUBDATE {
        @Override
        public String toString() {
            return "lottery_pubdate";
        }
    },
    DATATYPE_LOTTERY_PRIZEPUB {
        @Override
        public String toString() {
            return "lottery_prizepub";
        }
    };

    /**
     * Finds the first exact, case-sensitive match in declaration order. The codes are distinct, so
     * at most one constant matches; for example, "Daily" gives "".
     */
    public static String getName(String value) {
        if ((value == null) || ("".equals(value))) {
            return "";
        }
        TimeLimitEnum[] typeEnums = TimeLimitEnum.values();
        TimeLimitEnum[] limits;
        int length = (limits = typeEnums).length;
        for (int i = 0; i < length; i++) {
            TimeLimitEnum _enum = limits[i];
            if (value.equals(_enum.toString())) {
                return _enum.name();
            }
        }
        return "";
    }

    /**
     * valueOf takes the constant name, not the code. getValue("daily") works because the two
     * coincide, but getValue("lottery_area") gives "" while getValue("DATATYPE_LOTTERY_AREA")
     * gives "lottery_area". Unknown or null names are caught and yield "".
     */
    public static String getValue(String name) {
        try {
            TimeLimitEnum typeEnum = TimeLimitEnum.valueOf(name);
            if (typeEnum == null) {
                return "";
            }
            return typeEnum.toString();
        } catch (Exception ex) {

        }
        return "";
    }
}
