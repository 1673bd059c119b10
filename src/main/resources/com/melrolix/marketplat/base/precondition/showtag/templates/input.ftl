<#include "compare.ftl">
<input name="compareValue_${config.condCode}_${tag}" value="${condCompareValue?html}"<#if commonOptions?size gt 0> list="common_${config.condCode}_${tag}"</#if>> ${(config.unit!)?html}
<#if commonOptions?size gt 0><datalist id="common_${config.condCode}_${tag}"><#list commonOptions as o><option value="${o.cvalue?html}">${(o.cshow!o.ctype)?html} ${o.cvalue?html}</option></#list></datalist></#if>
