<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><meta charset="UTF-8"><title>Not signed in</title></head><body>
<h1>Not signed in</h1>
<p>You are not signed in, or your user may not open this screen.</p>
<a href="../sso/login">Sign in</a>
</body></html>
