<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Common options</title></head><body>
<h1>Common options of <c:out value="${m.condName}"/> (<c:out value="${m.condCode}"/>)</h1>
<form action="editYxPrecondCommonOption.do" method="post">
  <input type="hidden" name="fatherId" value="<c:out value='${m.father.id}'/>"><input type="hidden" name="areaId" value="<c:out value='${m.area.id}'/>">
  <input type="hidden" name="condName" value="<c:out value='${m.condName}'/>"><input type="hidden" name="condCode" value="<c:out value='${m.condCode}'/>">
  <input type="hidden" name="condType" value="<c:out value='${m.condType}'/>"><input type="hidden" name="acType" value="<c:out value='${m.acType}'/>">
  <input type="hidden" name="showType" value="<c:out value='${m.showType}'/>"><input type="hidden" name="showStyle" value="<c:out value='${m.showStyle}'/>">
  <input type="hidden" name="unit" value="<c:out value='${m.unit}'/>"><input type="hidden" name="serialnum" value="<c:out value='${m.serialnum}'/>">
  <input type="hidden" name="isDisplay" value="<c:out value='${m.isDisplay}'/>"><input type="hidden" name="allowCompare" value="<c:out value='${m.allowCompare}'/>">
  <input type="hidden" name="condOptions" value="<c:out value='${m.condOptions}'/>"><input type="hidden" name="commonOptions" value="<c:out value='${m.commonOptions}'/>">
<table border="1">
  <tr><th>Comparison</th><th>Value</th></tr>
  <c:forEach items="${optionList}" var="o">
  <tr><td><select name="compareType"><option value=""></option><c:forEach items="${compareTypeList}" var="t"><option value="<c:out value='${t[0]}'/>" ${t[0] == o.ctype ? 'selected' : ''}><c:out value="${t[0]} ${t[1]}"/></option></c:forEach></select></td>
    <td><input name="compareValue" value="<c:out value='${o.cvalue}'/>"></td></tr>
  </c:forEach>
  <c:forEach begin="1" end="2">
  <tr><td><select name="compareType"><option value=""></option><c:forEach items="${compareTypeList}" var="t"><option value="<c:out value='${t[0]}'/>"><c:out value="${t[0]} ${t[1]}"/></option></c:forEach></select></td>
    <td><input name="compareValue"></td></tr>
  </c:forEach>
</table>
<input type="submit" value="Save"> <a href="queryYxPreconditionConfig.do">Back</a>
</form>
</body></html>
