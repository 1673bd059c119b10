<#include "hidden.ftl">
<#-- a new upload replaces the file; the saved path stands in YX_AC_EXTPROP_COND_CODE_ for a page posted without the file -->
<label>${config.condName?html} <input type="file" name="PROP_VALUE${postfix}@YX_AC_EXTPROP"></label>
<input type="hidden" name="YX_AC_EXTPROP_COND_CODE_${postfix}" value="${(extendProp.file.savePath)!}">
<#if (extendProp.file.savePath)??><a href="${browsePath}${extendProp.file.savePath}">${(extendProp.file.fileName!)?html}</a></#if>
