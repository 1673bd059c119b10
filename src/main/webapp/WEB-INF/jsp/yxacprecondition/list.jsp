<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Condition rows</title></head><body>
<h1>Condition rows</h1>
<a href="beforeAddYxAcPrecondition.do">Add</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxAcPrecondition.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Activity</th><th>Type</th><th>Rule</th><th>Compare</th><th>Value</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <c:url var="q" value=""><c:param name="id" value="${m.id}"/></c:url>
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.group.acId}"/></td>
    <td><c:out value="${m.condType}"/></td>
    <td><c:out value="${m.condCode}"/></td>
    <td><c:out value="${m.compareType}"/></td>
    <td><c:out value="${m.compareValue}"/></td>
    <td><a href="detailYxAcPrecondition.do${q}">View</a> <a href="beforeEditYxAcPrecondition.do${q}">Edit</a>
        <c:url var="d" value="beforeDeleteYxAcPrecondition.do"><c:param name="ids" value="${m.id}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
