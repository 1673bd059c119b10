<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Extended property files</title></head><body>
<h1>Extended property files</h1>
<a href="beforeAddYxAcExtpropFile.do">Add</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="beforeDeleteYxAcExtpropFile.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>File name</th><th>Property type</th><th>File length</th><th>Save path</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <c:url var="q" value=""><c:param name="id" value="${m.id}"/></c:url>
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.fileName}"/></td>
    <td><c:out value="${m.propType}"/></td>
    <td><c:out value="${m.fileLength}"/></td>
    <td><c:out value="${m.savePath}"/></td>
    <td><a href="detailYxAcExtpropFile.do${q}">View</a> <a href="beforeEditYxAcExtpropFile.do${q}">Edit</a>
        <c:url var="d" value="beforeDeleteYxAcExtpropFile.do"><c:param name="ids" value="${m.id}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
