<#-- the names YxAcExtpropTools.saveExtPropInfo reads for the property at this postfix -->
<input type="hidden" name="COND_CODE${postfix}@YX_AC_EXTPROP" value="${config.id?html}">
<input type="hidden" name="EXP_ID${postfix}@YX_AC_EXTPROP" value="${(extendProp.id)!}">
