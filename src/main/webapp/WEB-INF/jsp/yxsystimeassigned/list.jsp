<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Assigned time ranges</title></head><body>
<h1>Assigned time ranges</h1>
<a href="beforeAddYxSysTimeassigned.do">Add</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxSysTimeassigned.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Time limit</th><th>Begin</th><th>End</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <c:url var="q" value=""><c:param name="id" value="${m.id}"/></c:url>
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.timelimitId}"/></td>
    <td><fmt:formatDate value="${m.assignedBegin}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
    <td><fmt:formatDate value="${m.assignedEnd}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
    <td><a href="detailYxSysTimeassigned.do${q}">View</a> <a href="beforeEditYxSysTimeassigned.do${q}">Edit</a>
        <c:url var="d" value="beforeDeleteYxSysTimeassigned.do"><c:param name="ids" value="${m.id}"/></c:url><a href="${d}">Delete</a>
        <c:url var="a" value="deleteAssigned.do"><c:param name="ActivityNo" value="${m.id}"/></c:url><a href="${a}">Delete now (ok/no)</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
