${config.condName?html}: <#list optionList as o><#if o.selected>${o.key?html} </#if></#list>
