<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>System interface</title></head><body>
<h1>System interface</h1>
<table border="1">
  <tr><th>Id</th><td>${m.id}</td></tr>
  <tr><th>Name</th><td><c:out value="${m.interfaceName}"/></td></tr>
  <tr><th>Code</th><td><c:out value="${m.interfaceCode}"/></td></tr>
  <tr><th>Class</th><td><c:out value="${m.interfaceClass}"/></td></tr>
  <tr><th>Type</th><td><c:out value="${m.interfaceType}"/></td></tr>
  <tr><th>Provider</th><td><c:out value="${m.provider}"/></td></tr>
</table>
<a href="queryYxSysInterface.do">Back</a>
</body></html>
