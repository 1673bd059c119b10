<#-- condition.compareValue holds the size of the saved list -->
<select name="filetargetAct"><option value="">none</option><option value="up">upload a new list</option><option value="remain"<#if condition??> selected</#if>>keep the list<#if condition??> (${condCompareValue?html} users)</#if></option><option value="delete">delete the list</option></select>
<input type="file" name="fileTarget"> (.txt or .xls/.xlsx: user id, extra)
