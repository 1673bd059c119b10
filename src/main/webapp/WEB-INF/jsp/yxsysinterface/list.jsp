<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>System interfaces</title></head><body>
<h1>System interfaces</h1>
<form action="queryYxSysInterface.do" method="post">
  Name <input name="interfaceName" value="<c:out value='${param.interfaceName}'/>">
  Provider <input name="provider" value="<c:out value='${param.provider}'/>">
  Type <input name="interfaceType" value="<c:out value='${param.interfaceType}'/>">
  <input type="submit" value="Search">
</form>
<a href="beforeAddYxSysInterface.do">Add</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxSysInterface.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Name</th><th>Code</th><th>Class</th><th>Type</th><th>Provider</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <tr>
    <td><input type="checkbox" name="id" value="${m.id}"></td>
    <td><c:out value="${m.interfaceName}"/></td>
    <td><c:out value="${m.interfaceCode}"/></td>
    <td><c:out value="${m.interfaceClass}"/></td>
    <td><c:out value="${m.interfaceType}"/></td>
    <td><c:out value="${m.provider}"/></td>
    <td><a href="detailYxSysInterface.do?id=${m.id}">View</a> <a href="beforeEditYxSysInterface.do?id=${m.id}">Edit</a>
        <a href="beforeDeleteYxSysInterface.do?ids=${m.id}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
