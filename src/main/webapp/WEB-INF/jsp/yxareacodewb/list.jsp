<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Area codes</title></head><body>
<h1>Area codes</h1>
<a href="beforeAddYxAreaCodeWb.do">Add</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxAreaCodeWb.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Area code</th><th>Area name</th><th>Area level</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <tr>
    <td><input type="checkbox" name="id" value="${m.id}"></td>
    <td><c:out value="${m.areaCode}"/></td>
    <td><c:out value="${m.areaName}"/></td>
    <td>${m.areaLevel}</td>
    <td><a href="detailYxAreaCodeWb.do?id=${m.id}">View</a> <a href="beforeEditYxAreaCodeWb.do?id=${m.id}">Edit</a>
        <a href="beforeDeleteYxAreaCodeWb.do?ids=${m.id}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
