<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Extended property</title></head><body>
<h1>Extended property</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>Property type</th><td><c:out value="${m.propType}"/></td></tr>
  <tr><th>Condition code</th><td><c:out value="${m.condCode}"/></td></tr>
  <tr><th>Data id</th><td><c:out value="${m.dataId}"/></td></tr>
  <tr><th>Value</th><td><c:out value="${m.propValue}"/></td></tr>
  <tr><th>File id</th><td><c:out value="${m.fileId}"/></td></tr>
  <c:if test="${not empty m.file}"><c:url var="f" value="viewFileInfo.do"><c:param name="extFileID" value="${m.file.id}"/></c:url>
  <tr><th>File</th><td><a href="${f}"><c:out value="${m.file.fileName}"/></a></td></tr></c:if>
  <c:if test="${not empty m.clob}"><tr><th>Text</th><td><c:out value="${m.clob.clobValue}"/></td></tr></c:if>
</table>
<a href="queryYxAcExtprop.do">Back</a>
</body></html>
