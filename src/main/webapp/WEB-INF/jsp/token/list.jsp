<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Tokens</title></head><body>
<h1>Tokens</h1>
<a href="beforeAddYxSysToken.do">Add</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxSysToken.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Token code</th><th>Token time</th><th>Interval (minutes)</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <tr>
    <td><input type="checkbox" name="id" value="${m.id}"></td>
    <td><c:out value="${m.tokenCode}"/></td>
    <td><fmt:formatDate value="${m.tokenTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
    <td>${m.timeInterval}</td>
    <td><a href="detailYxSysToken.do?id=${m.id}">View</a> <a href="beforeEditYxSysToken.do?id=${m.id}">Edit</a>
        <a href="beforeDeleteYxSysToken.do?ids=${m.id}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
