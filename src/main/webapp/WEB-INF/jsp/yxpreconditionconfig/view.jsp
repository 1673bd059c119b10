<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Condition rule</title></head><body>
<h1>Condition rule</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>Name</th><td><c:out value="${m.condName}"/></td></tr>
  <tr><th>Code</th><td><c:out value="${m.condCode}"/></td></tr>
  <tr><th>Data type</th><td><c:out value="${selProp[m.condType]}" default="${m.condType}"/></td></tr>
  <tr><th>Activity types</th><td><c:out value="${m.acType}"/></td></tr>
  <tr><th>Show type</th><td><c:out value="${selProp[m.showType]}" default="${m.showType}"/></td></tr>
  <tr><th>Show style</th><td><c:out value="${m.showStyle}"/></td></tr>
  <tr><th>Condition type</th><td><c:out value="${selProp[m.conditionType]}" default="${m.conditionType}"/></td></tr>
  <tr><th>Unit</th><td><c:out value="${m.unit}"/></td></tr>
  <tr><th>Serial number</th><td><c:out value="${m.serialnum}"/></td></tr>
  <tr><th>Displayed</th><td><c:out value="${m.isDisplay}"/></td></tr>
  <tr><th>Allowed comparisons</th><td><c:out value="${m.allowCompare}"/></td></tr>
  <tr><th>Zone</th><td><c:out value="${m.area.areaName}"/></td></tr>
  <tr><th>Father rule</th><td><c:out value="${m.father.condName}"/></td></tr>
  <tr><th>Area codes</th><td><c:forEach items="${m.preconditionPurviews}" var="p"><c:out value="${p.areaCode}"/> </c:forEach></td></tr>
  <tr><th>Options</th><td><c:forEach items="${optionList}" var="o"><c:out value="${o.key} (${o.value})"/><c:if test="${not empty o.father}"> under <c:out value="${fatherOptionMap[o.father]}" default="${o.father}"/></c:if><br></c:forEach></td></tr>
  <tr><th>Common options</th><td><c:out value="${m.commonOptions}"/></td></tr>
</table>
<a href="queryYxPreconditionConfig.do">Back</a>
</body></html>
