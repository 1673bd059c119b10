<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Error</title></head><body>
<h1>Error</h1>
<p id="error"><c:out value="${requestScope['org.apache.struts.action.EXCEPTION'].message}"/></p>
<a href="javascript:history.back()">Back</a>
</body></html>
