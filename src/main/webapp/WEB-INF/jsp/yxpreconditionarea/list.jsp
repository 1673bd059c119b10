<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Condition zones</title></head><body>
<h1>Condition zones</h1>
<form action="queryYxPreconditionArea.do" method="get">
  Zone code <input name="areaCode" value="<c:out value='${param.areaCode}'/>">
  Zone name <input name="areaName" value="<c:out value='${param.areaName}'/>">
  <input type="submit" value="Search">
</form>
<a href="beforeAddYxPreconditionArea.do">Add</a> <a href="../yxpreconditionconfig/queryYxPreconditionConfig.do">Condition rules</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxPreconditionArea.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Zone code</th><th>Zone name</th><th>Serial number</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <c:url var="q" value=""><c:param name="id" value="${m.id}"/></c:url>
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.areaCode}"/></td>
    <td><c:out value="${m.areaName}"/></td>
    <td><c:out value="${m.serialnum}"/></td>
    <td><a href="detailYxPreconditionArea.do${q}">View</a> <a href="beforeEditYxPreconditionArea.do${q}">Edit</a>
        <c:url var="d" value="beforeDeleteYxPreconditionArea.do"><c:param name="ids" value="${m.id}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
