<#include "hidden.ftl">
<label>${config.condName?html} <select name="PROP_VALUE${postfix}@YX_AC_EXTPROP">
<#list optionList as o><option value="${o.value?html}"<#if o.selected> selected</#if>>${o.key?html}</option></#list>
</select></label>
