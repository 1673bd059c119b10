<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Extended properties</title></head><body>
<h1>Extended properties</h1>
<a href="beforeAddYxAcExtprop.do">Add</a> <a href="testConfig.do">Test page</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxAcExtprop.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Property type</th><th>Condition code</th><th>Data id</th><th>Value</th><th>File id</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <c:url var="q" value=""><c:param name="id" value="${m.id}"/></c:url>
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.propType}"/></td>
    <td><c:out value="${m.condCode}"/></td>
    <td><c:out value="${m.dataId}"/></td>
    <td><c:out value="${m.propValue}"/></td>
    <td><c:out value="${m.fileId}"/></td>
    <td><a href="detailYxAcExtprop.do${q}">View</a> <a href="beforeEditYxAcExtprop.do${q}">Edit</a>
        <c:url var="d" value="beforeDeleteYxAcExtprop.do"><c:param name="ids" value="${m.id}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
