<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Types are deleted one by one (deleteYxAcPrecondOpptype reads the parameter "id"); there is no confirmation step. --%>
<html><head><meta charset="UTF-8"><title>Opportunity types</title></head><body>
<h1>Opportunity types</h1>
<form action="queryYxAcPrecondOpptype.do" method="get">
  Name starts with <input name="oppTypeName" value="<c:out value='${oppTypeName}'/>">
  <input type="submit" value="Search">
</form>
<a href="beforeAddYxAcPrecondOpptype.do">Add</a>
<form action="verifyOppTypeNo.do" method="get">Is this code free? <input name="oppType"> <input type="submit" value="Check"></form>
<table border="1">
  <tr><th>Name</th><th>Code</th><th>How it is got</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <c:url var="q" value=""><c:param name="id" value="${m.id}"/></c:url>
  <tr>
    <td><c:out value="${m.oppTypeName}"/></td>
    <td><c:out value="${m.oppType}"/></td>
    <td><c:out value="${m.oppGetType}"/></td>
    <td><a href="beforeEditYxAcPrecondOpptype.do${q}">Edit</a> <a href="deleteYxAcPrecondOpptype.do${q}" onclick="return confirm('Delete?')">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<jsp:include page="../common/paging.jsp"/>
</body></html>
