/*
 * Keeps one data source key per thread. setDsType stores it, getDsType returns it (null when
 * unset), and rmDsType clears it so that a pooled thread does not keep the key.
 */
package com.melrolix.marketplat.common.db;

public abstract class DsContextHelper
{
    private static final ThreadLocal<String> DS_CONTEXT =
            new ThreadLocal<String>();

    /**
     * 描述：设置当前线程的数据源类型
     *
     * @param dsType
     */
    public static void setDsType(String dsType)
    {
        DS_CONTEXT.set(dsType);
    }

    /**
     * @return 当前线程的数据源类型
     * @see ThreadLocal#get()
     */
    public static String getDsType()
    {
        return DS_CONTEXT.get();
    }

    /**
     * @see ThreadLocal#remove()
     */
    public static void rmDsType()
    {
        DS_CONTEXT.remove();
    }
}
