<select name="compareValue_${config.condCode}_${tag}"><option value=""></option>
<#list optionList as o><option value="${o.value?html}"<#if o.selected> selected</#if><#if o.disabled> disabled</#if>>${o.key?html}</option></#list>
</select>
