<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Extended property config options</title></head><body>
<h1>Options of <c:out value="${m.condName}"/> (<c:out value="${m.id}"/>)</h1>
<form action="editExtPropConfigOption.do" method="post">
<table border="1">
  <tr><th>Name</th><th>Code</th></tr>
  <c:forEach items="${optionList}" var="o">
  <tr><td><input name="condOptionsName" value="<c:out value='${o.key}'/>"></td><td><input name="condOptionsCode" value="<c:out value='${o.value}'/>"></td></tr>
  </c:forEach>
  <tr><td><input name="condOptionsName"></td><td><input name="condOptionsCode"></td></tr>
  <tr><td><input name="condOptionsName"></td><td><input name="condOptionsCode"></td></tr>
</table>
<input type="submit" value="Save"> <a href="queryYxExtpropConfig.do">Back</a>
</form>
</body></html>
