<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Extended property configs</title></head><body>
<h1>Extended property configs</h1>
<form action="queryYxExtpropConfig.do" method="get">
  Name <input name="condName" value="<c:out value='${qcon.condName}'/>">
  Code <input name="id" value="<c:out value='${qcon.id}'/>">
  Condition type <input name="condType" value="<c:out value='${qcon.condType}'/>">
  Activity type <input name="acType" value="<c:out value='${qcon.acType}'/>">
  Show type <input name="showType" value="<c:out value='${qcon.showType}'/>">
  Property type <input name="propType" value="<c:out value='${qcon.propType}'/>">
  <input type="submit" value="Search">
</form>
<a href="beforeAddYxExtpropConfig.do">Add</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxExtpropConfig.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Code</th><th>Name</th><th>Property type</th><th>Area id</th><th>Activity type</th><th>Condition type</th><th>Show type</th><th>Serial number</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <c:url var="q" value=""><c:param name="id" value="${m.id}"/></c:url>
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.id}"/></td>
    <td><c:out value="${m.condName}"/></td>
    <td><c:out value="${m.propType}"/></td>
    <td><c:out value="${m.areaId}"/></td>
    <td><c:out value="${m.acType}"/></td>
    <td><c:out value="${m.condType}"/></td>
    <td><c:out value="${m.showType}"/></td>
    <td><c:out value="${m.serialnum}"/></td>
    <td><a href="detailYxExtpropConfig.do${q}">View</a> <a href="beforeEditYxExtpropConfig.do${q}">Edit</a> <a href="beforeEditExtPropConfigOption.do${q}">Options</a> <a href="beforeAddYxExtpropConfig.do${q}">Copy</a>
        <c:url var="d" value="beforeDeleteYxExtpropConfig.do"><c:param name="ids" value="${m.id}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
