<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Extended property file</title></head><body>
<h1>Extended property file</h1>
<table border="1">
  <tr><th>Id</th><td><c:out value="${m.id}"/></td></tr>
  <tr><th>File name</th><td><c:out value="${m.fileName}"/></td></tr>
  <tr><th>Property type</th><td><c:out value="${m.propType}"/></td></tr>
  <tr><th>File length</th><td><c:out value="${m.fileLength}"/></td></tr>
  <tr><th>Save path</th><td><c:out value="${m.savePath}"/></td></tr>
</table>
<a href="queryYxAcExtpropFile.do">Back</a>
</body></html>
