<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Delete activity areas</title></head><body>
<h1>Delete these activity areas?</h1>
<ul><c:forEach items="${list}" var="m"><li>${m.id} <c:out value="${m.acId}"/> <c:out value="${m.areaCode}"/></li></c:forEach></ul>
<form action="deleteYxActivityArea.do" method="post"><input type="submit" value="Delete"> <a href="queryYxActivityArea.do">Back</a></form>
</body></html>
