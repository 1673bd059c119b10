<#include "compare.ftl">
<#list optionList as o><label><input type="checkbox" name="compareValue_${config.condCode}_${tag}" value="${o.value?html}"<#if o.selected> checked</#if><#if o.disabled> disabled</#if>>${o.key?html}</label></#list>
