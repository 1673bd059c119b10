<#include "hidden.ftl">
<label>${config.condName?html}<br><textarea id="${config.id?html}${postfix}" name="PROP_VALUE${postfix}@YX_AC_EXTPROP" rows="8" cols="80">${(propValue!)?html}</textarea></label>
