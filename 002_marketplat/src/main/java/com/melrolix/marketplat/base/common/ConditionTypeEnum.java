/*
 * Seven activity condition constants, each returning a Chinese display label from toString.
 * getName maps a label back to its constant name by a linear scan over values(), and getValue maps
 * a constant name to its label. Both return "" instead of failing.
 */
package com.melrolix.marketplat.base.common;

public enum ConditionTypeEnum {
	/**
     * 前置条件
     */
    condition{
        @Override
        public String toString() {
            return "前置条件";
        }
    },
    /**
     * 导入目标客户
     */
    filetarget{
        @Override
        public String toString() {
            return "目标客户";
        }
    },
    /**
     * 导入受限ID
     */
    filelimitedid{
        @Override
        public String toString() {
            return "受限用户ID";
        }
    },
    /**
     * 导入黑名单
     */
    fileblacklist{
        @Override
        public String toString() {
            return "黑名单";
        }
    },
    /**
     * 登录
     */
    login{
        @Override
        public String toString() {
            return "登录";
        }
    },
    /**
     * 参与次数
     */
    frequency{
        @Override
        public String toString() {
            return "参与次数";
        }
    },
    /**
     * 后置条件
     */
    postcondition{
        @Override
        public String toString() {
            return "后置条件";
        }
    };
    
    /**
     * 获取枚举名称
     * @param value
     * @return
     */
    public static String getName(String value){
        // The match is exact on the full label. For example, getName("黑名单") gives "fileblacklist",
        // while a null, empty or unknown label gives "".
        if(null!=value && !"".equals(value)){
        	ConditionTypeEnum[] ctes=ConditionTypeEnum.values();
            for(ConditionTypeEnum _enum:ctes){
                if(value.equals(_enum.toString())){
                    return _enum.name();
                }
            }
        }else{
            return "";
        }
        
        return "";
    }
    
    /**
     * 获取枚举对象信息
     * @param name
     * @return
     */
    public static String getValue(String name){
        try {
        	// Names are case-sensitive and must be spelled as declared, such as "filelimitedid" or
        	// "postcondition". A null or unknown name makes valueOf throw, and the catch returns
        	// "".
        	ConditionTypeEnum typeEnum=ConditionTypeEnum.valueOf(name);
            if(null==typeEnum){
                return "";
            }
            return typeEnum.toString();
        } catch (Exception e) {
            
        }
        
        return "";
    }
}
