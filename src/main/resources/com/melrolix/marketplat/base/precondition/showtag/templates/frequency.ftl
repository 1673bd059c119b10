<select name="acfrequency"><#list ["unlimited", "daily", "weekly", "monthly"] as f><option<#if condCompareType == f> selected</#if>>${f}</option></#list></select>
<input name="limitedcount" value="${condCompareValue?html}"> times
