<#include "hidden.ftl">
<label>${config.condName?html} <input name="PROP_VALUE${postfix}@YX_AC_EXTPROP" value="${(propValue!)?html}"> ${(config.unit!)?html}</label>
