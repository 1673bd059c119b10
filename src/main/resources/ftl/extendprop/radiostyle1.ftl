<#include "hidden.ftl">
${config.condName?html}
<#list optionList as o><label><input type="radio" name="PROP_VALUE${postfix}@YX_AC_EXTPROP" value="${o.value?html}"<#if o.selected> checked</#if>>${o.key?html}</label></#list>
