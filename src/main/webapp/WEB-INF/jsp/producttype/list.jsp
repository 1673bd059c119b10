<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Product types</title></head><body>
<h1>Product types</h1>
<a href="selectJson.do">As JSON</a>
<table border="1">
  <tr><th>Id</th><th>Name</th><th>Level</th><th>Parent</th><th>Template</th><th>Open</th><th>Deleted</th></tr>
  <c:forEach items="${list}" var="m">
  <tr>
    <td><c:out value="${m.id}"/></td>
    <td><c:out value="${m.typeName}"/></td>
    <td><c:out value="${m.plevel}"/></td>
    <td><c:out value="${m.fatherId}"/></td>
    <td><c:out value="${m.typeTemplate}"/></td>
    <td><c:out value="${m.isOpen}"/></td>
    <td><c:out value="${m.isDelete}"/></td>
  </tr>
  </c:forEach>
</table>
<jsp:include page="../common/paging.jsp"/>
</body></html>
