<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Condition options</title></head><body>
<h1>Options of <c:out value="${m.condName}"/> (<c:out value="${m.condCode}"/>)</h1>
<c:if test="${not empty m.father}"><p>Father rule: <c:out value="${m.father.condName}"/>; each option belongs to one of its options.</p></c:if>
<form action="editYxPreconditionOption.do" method="post">
  <input type="hidden" name="fatherId" value="<c:out value='${m.father.id}'/>"><input type="hidden" name="areaId" value="<c:out value='${m.area.id}'/>">
  <input type="hidden" name="condName" value="<c:out value='${m.condName}'/>"><input type="hidden" name="condCode" value="<c:out value='${m.condCode}'/>">
  <input type="hidden" name="condType" value="<c:out value='${m.condType}'/>"><input type="hidden" name="acType" value="<c:out value='${m.acType}'/>">
  <input type="hidden" name="showType" value="<c:out value='${m.showType}'/>"><input type="hidden" name="showStyle" value="<c:out value='${m.showStyle}'/>">
  <input type="hidden" name="unit" value="<c:out value='${m.unit}'/>"><input type="hidden" name="serialnum" value="<c:out value='${m.serialnum}'/>">
  <input type="hidden" name="isDisplay" value="<c:out value='${m.isDisplay}'/>"><input type="hidden" name="allowCompare" value="<c:out value='${m.allowCompare}'/>">
  <input type="hidden" name="condOptions" value="<c:out value='${m.condOptions}'/>"><input type="hidden" name="commonOptions" value="<c:out value='${m.commonOptions}'/>">
<table border="1">
  <tr><th>Name</th><th>Code</th><c:if test="${not empty m.father}"><th>Father option</th></c:if></tr>
  <c:forEach items="${optionList}" var="o">
  <tr><td><input name="condOptionsName" value="<c:out value='${o.key}'/>"></td><td><input name="condOptionsCode" value="<c:out value='${o.value}'/>"></td>
    <c:if test="${not empty m.father}"><td><c:choose><c:when test="${not empty fatherOptionList}"><select name="condOptionsFatherCode"><c:forEach items="${fatherOptionList}" var="f"><option value="<c:out value='${f.value}'/>" ${f.value == o.father ? 'selected' : ''}><c:out value="${f.key}"/></option></c:forEach></select></c:when>
      <c:otherwise><input name="condOptionsFatherCode" value="<c:out value='${o.father}'/>"></c:otherwise></c:choose></td></c:if></tr>
  </c:forEach>
  <c:forEach begin="1" end="2">
  <tr><td><input name="condOptionsName"></td><td><input name="condOptionsCode"></td>
    <c:if test="${not empty m.father}"><td><c:choose><c:when test="${not empty fatherOptionList}"><select name="condOptionsFatherCode"><c:forEach items="${fatherOptionList}" var="f"><option value="<c:out value='${f.value}'/>"><c:out value="${f.key}"/></option></c:forEach></select></c:when>
      <c:otherwise><input name="condOptionsFatherCode"></c:otherwise></c:choose></td></c:if></tr>
  </c:forEach>
</table>
<input type="submit" value="Save"> <a href="queryYxPreconditionConfig.do">Back</a>
</form>
</body></html>
