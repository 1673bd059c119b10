/*
 * Maps status codes for item review and listing, virtual goods, physical orders, virtual orders
 * and handling state to Chinese display labels through a toString override on each constant.
 * getName turns a label back into a constant name, and getValue turns a constant name into its
 * label. Both return an empty string instead of failing when nothing matches.
 */
package com.melrolix.marketplat.base.common;

/**
 * 状态码枚举类
 */

public enum StateTypeEnum {
    /**
     * The S constants follow a review-and-listing lifecycle: unreviewed, submitted, rejected,
     * approved, listed, delisting review, delisting approved, delisted and archived.
     */
    S0 {

        @Override
        public String toString() {
            return "未审核";
        }
    },
    S1 {
        @Override
        public String toString() {
            return "提交审核";
        }
    },
    S2 {
        @Override
        public String toString() {
            return "审核不通过";
        }
    },
    S3 {
        @Override
        public String toString() {
            return "审核通过";
        }
    },
    S4 {
        @Override
        public String toString() {
            return "已上架";
        }
    },
    S5 {
        @Override
        public String toString() {
            return "下架审核";
        }
    },
    S6 {
        @Override
        public String toString() {
            return "下架审核通过";
        }
    },
    S7 {
        @Override
        public String toString() {
            return "已下架";
        }
    },
    S8 {
        @Override
        public String toString() {
            return "已归档";
        }
    },
    VS0 {// 虚拟商品管理
        @Override
        public String toString() {
            return "保存";
        }
    },
    VS1 {
        @Override
        public String toString() {
            return "提交审核";
        }
    },
    VS2 {
        @Override
        public String toString() {
            return "审核通过";
        }
    },
    VS3 {
        @Override
        public String toString() {
            return "审核不通";
        }
    },
    /**
     * VS4's label is empty, so getName cannot find it, because an empty input returns before the
     * search.
     */
    VS4 {
        @Override
        public String toString() {
            return "";
        }
    },
    entity0 {// 实体订单管理
        @Override
        public String toString() {
            return "未发货";
        }
    },
    entity1 {
        @Override
        public String toString() {
            return "已发货";
        }
    },
    vitual0 {// 虚拟订单管理
        @Override
        public String toString() {
            return "未领取";
        }
    },
    vitual1 {
        @Override
        public String toString() {
            return "已领取";
        }
    },
    dealed {
        @Override
        public String toString() {
            return "已处理";
        }
    },
    notdealed {
        @Override
        public String toString() {
            return "未处理";
        }
    };

    /**
     * Scans the constants in declaration order and returns the first one whose label matches
     * exactly. Labels repeat, so "提交审核" yields S1 rather than VS1, and "审核通过" yields S3 rather
     * than VS2. A null, empty or unknown label gives "".
     */
    public static String getName(String value) {
        if ((value == null) || ("".equals(value))) {
            return "";
        }
        StateTypeEnum[] typeEnums = StateTypeEnum.values();
        StateTypeEnum[] stes;
        int length = (stes = typeEnums).length;
        for (int i = 0; i < length; i++) {
            StateTypeEnum _enum = stes[i];
            if (value.equals(_enum.toString())) {
                return _enum.name();
            }
        }
        return "";
    }

    /**
     * valueOf needs the exact, case-sensitive constant name. An unknown name throws
     * IllegalArgumentException and a null name throws NullPointerException; both are caught here,
     * so the caller gets "". For example, getValue("S4") gives "已上架" and getValue("s4") gives "".
     */
    public static String getValue(String name) {
        try {
            StateTypeEnum typeEnum = StateTypeEnum.valueOf(name);
            if (typeEnum == null) {
                return "";
            }
            return typeEnum.toString();
        } catch (Exception ex) {

        }
        return "";
    }

}
