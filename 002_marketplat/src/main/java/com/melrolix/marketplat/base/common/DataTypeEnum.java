/*
 * Five data type constants, each returning a Chinese display label from toString. getName maps a
 * label to a constant name by exact comparison over values(), and getValue maps a name back to its
 * label. Empty or unmatched input yields "".
 */
package com.melrolix.marketplat.base.common;

public enum DataTypeEnum {
    /**
     * 长整型
     */
    long_ {
        @Override
        public String toString() {
            return "整数";
        }
    },

    /**
     * 数字
     */
    number {
        @Override
        public String toString() {
            return "数字";
        }
    },

    /**
     * 字符
     */
    string {
        @Override
        public String toString() {
            return "字符串";
        }
    },

    /**
     * 日期
     */
    date {
        @Override
        public String toString() {
            return "日期";
        }
    },

    /**
     * 时间
     */
    time {
        @Override
        public String toString() {
            return "时间";
        }
    };

    /**
     * 获取枚举名称
     * 
     * @param value
     * @return
     */
    public static String getName(String value) {
        // Example: getName("日期") gives "date" and getName("整数") gives "long_". A null or empty
        // label returns "" before any scan.
        if (null != value && !"".equals(value)) {
            DataTypeEnum[] dtes = DataTypeEnum.values();
            for (DataTypeEnum _enum : dtes) {
                if (value.equals(_enum.toString())) {
                    return _enum.name();
                }
            }
        } else {
            return "";
        }

        return "";
    }

    /**
     * 获取枚举对象信息
     * 
     * @param name
     * @return
     */
    public static String getValue(String name) {
        try {
            // The name must be given as "long_", because long is a reserved word that cannot name
            // a constant. Passing "long" makes valueOf throw, and the catch returns "".
            DataTypeEnum typeEnum = DataTypeEnum.valueOf(name);
            if (null == typeEnum) {
                return "";
            }
            return typeEnum.toString();
        } catch (Exception e) {

        }

        return "";
    }
}
