<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Page templates</title></head><body>
<h1>Page templates</h1>
<a href="beforeQueryListTemplates.do">Templates</a>
<c:url var="ch" value="choseAcListTemplates.do"><c:param name="templateType" value="aclist"/></c:url><a href="${ch}">Choose the default activity list template</a>
</body></html>
