/*
 * Reads extension settings under the base.extend root through GlobalConfig once, when the class is
 * initialised. Static getters expose them as-is, split into comma lists, compare them to a flag,
 * or parse them as key:value pairs. The upload path is taken from WebPathUtil.getWebUploadPath
 * during the same initialisation, so the first use of this class resolves and may create the
 * upload directory. Values are fixed for the life of the class, so later configuration changes are
 * not seen.
 */
package com.melrolix.marketplat.base.common;

import com.melrolix.common.config.GlobalConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 系统参数常量类
 */

public abstract class SystemCoreCons {
    /**
     * 常量属性配置根元素
     */
    private static final String ROOT_CONFIG_KEY = "base.extend";

    /**
     * 预配置：推广渠道数据字典表查询关联参数映射
     */
    private static final String PREC_TG_MAPPING = GlobalConfig.getProperty(ROOT_CONFIG_KEY, "prec.tginfo_mapping");

    /**
     * 预配置：版块数据字典表查询关联参数映射
     */
    private static final String PREC_BK_MAPPING = GlobalConfig.getProperty(ROOT_CONFIG_KEY, "prec.bkinfo_mapping");

    /**
     * 预配置：推广渠道分发方式
     */
    private static final String PREC_TG_DISTBY = GlobalConfig.getProperty(ROOT_CONFIG_KEY, "prec.tg_distBy");

    /**
     * 预配置：推广渠道状态
     */
    private static final String PREC_TG_STATUS = GlobalConfig.getProperty(ROOT_CONFIG_KEY, "prec.tg_status");

    /**
     * 预配置：上传路径
     */
    private static final String PREC_UPFILE_PATH = WebPathUtil.getWebUploadPath();

    /**
     * 预配置：用户列表数据字典表查询关联参数映射
     */
    private static final String PREC_USRLIST_MAPPING = GlobalConfig.getProperty(ROOT_CONFIG_KEY,
            "prec.usrlist_mapping");

    /**
     * 预配置：是否开启CMS功能
     */
    private static final String CMS_IS_OPEN = GlobalConfig.getProperty(ROOT_CONFIG_KEY, "cms.is_open");

    /**
     * 预配置：用户表中areacode的扩展值
     */
    private static final String ADMIN_ACODE_EXT = GlobalConfig.getProperty(ROOT_CONFIG_KEY, "admin.area_code_ext");

    /**
     * 返回：推广渠道数据字典表查询关联参数映射
     * 
     * @return
     */
    public static final String[] getPrecTgMapping() {
        // Each call splits the string again and returns a new array; for example, "a,b" gives
        // ["a","b"]. If the property was null, split throws NullPointerException.
        return PREC_TG_MAPPING.split(",");
    }

    /**
     * 返回：版块数据字典表查询关联参数映射
     * 
     * @return
     */
    public static final String[] getPrecBkMapping() {
        // Uses the same comma split as the channel mapping, applied to the section mapping value.
        return PREC_BK_MAPPING.split(",");
    }

    /**
     * 返回：推广渠道分发方式
     * 
     * @return
     */
    public static final String getPrecTgDistBy() {
        return PREC_TG_DISTBY;
    }

    /**
     * 返回：推广渠道状态
     * 
     * @return
     */
    public static final String getPrecTgStatus() {
        return PREC_TG_STATUS;
    }

    /**
     * 获取上传路径
     * 
     * @return
     */
    public static final String getPrecUpfilePath() {
        return PREC_UPFILE_PATH;
    }

    /**
     * 返回：用户列表数据字典表查询关联参数映射
     * 
     * @return
     */
    public static final String[] getPrecUsrlistMapping() {
        // Uses the same comma split, applied to the user-list mapping value.
        return PREC_USRLIST_MAPPING.split(",");
    }

    /**
     * 返回：是否开启CMS功能
     * 
     * @return
     */
    public static final boolean getIsOpenCms() {
        // Only the exact lowercase string "true" turns CMS on; "TRUE", " true" or a null value all
        // count as off.
        return "true".equals(CMS_IS_OPEN);
    }

    /**
     * 返回：areacode扩展值Map（配置格式 key:value,key:value）
     * 
     * @return
     */
    public static final Map<String, String> getAdminACodeExt() {
        // Parses "k1:v1,k2:v2" into an insertion-ordered map; for example, "a:1,b:2" gives {a=1,
        // b=2}. A repeated key keeps the later value, and text after a second colon in an entry is
        // dropped. Callers must handle a null result.
        Map<String, String> _map = null;
        String[] _temps = null;
        try {
            String[] _heads = ADMIN_ACODE_EXT.split(",");
            _map = new LinkedHashMap<String, String>();
            for (String entry : _heads) {
                if ((entry == null)) {
                    continue;
            	}
                // An entry with no colon, including an empty one from ",,", splits into one
                // element, so the next line throws. The catch then returns null for the whole
                // value; for example, "a:1,b" gives null, not {a=1}.
                _temps = entry.split(":");
                _map.put(_temps[0], _temps[1]);
            }
        } catch (Exception ex) {
            _map = null;
        }
        return _map;
    }
}
