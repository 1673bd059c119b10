<#-- the compare operators the rule allows, the saved one chosen -->
<#if compareTypeList?size gt 0><select name="compareType_${config.condCode}_${tag}"><#list compareTypeList as c><option value="${c.ctype?html}"<#if c.selected> selected</#if>>${(c.cshow!c.ctype)?html}</option></#list></select></#if>
